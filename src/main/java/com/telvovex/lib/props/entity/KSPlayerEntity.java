package com.telvovex.lib.props.entity;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 模拟器信息
 */
public class KSPlayerEntity extends KSBaseEntity {

	private static final long serialVersionUID = -5546834540919083352L;

	/** 模拟器名称 */
	private String playerName;
	/** 模拟器标识包名，逗号分隔 */
	private String packages;

	public String getPackages() {
		return packages;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	@Override
	public String toString() {
		return "KSPlayerEntity [playerName=" + playerName + ", packages=" + packages + "]";
	}

}
