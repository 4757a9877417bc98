/*
 * Runs a user login as a chain of asynchronous steps, each handing its result to the next through
 * a wrapping OnLoginListener. The steps run in this order: the subclass's doLogin, an optional
 * pre-verify call, the inherited contextProxy's superLogin, then an optional token-verify call. A
 * status of 0 moves the chain on, and any other status goes straight to the caller's listener. The
 * verify flags and URLs are plain fields, read only when the preceding step finishes. Logout wraps
 * the subclass's doLogout in the same way.
 */
package com.telvovex.sdk.plugin.common.user;

import android.text.TextUtils;
import android.util.Log;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.plugin.common.AbstractPlugin;

public abstract class AbstractUserPlugin extends AbstractPlugin implements
		IUserPlugin {

	/**
	 * Token verification runs only when this is true and tokenVerifyUrl is non-null and non-empty,
	 * so a blank URL also turns it off.
	 */
	protected boolean tokenVerify = false;
	protected String tokenVerifyUrl = "";
	/**
	 * Pre-verify runs only when this is true and preVerifyUrl is non-null and non-empty.
	 */
	protected boolean preVerify = false;
	protected String preVerifyUrl = "";
	/**
	 * Optional observer told of a successful pre-verify; null means nobody is told.
	 */
	protected OnLoginListener preVerifyListener = null;

	@Override
	public void login(final KSUserEntity entity, final OnLoginListener listener) {
		Log.d("AbstractUserPlugin", "nox_login");
		OnLoginListener resListener = new OnLoginListener() {

			@Override
			public void finish(NoxEvent<KSUserEntity> event) {
				// Status 0 is success; anything else skips every later step and is passed
				// unchanged to the caller.
				if (event.getStatus() == 0) {
					final KSUserEntity object = event.getObject();
					if (preVerify && preVerifyUrl != null
							&& !preVerifyUrl.equals("")) {
						// This local shadows the field of the same name, so the field is reached
						// below through AbstractUserPlugin.this.
						OnLoginListener preVerifyListener = new OnLoginListener() {
							@Override
							public void finish(NoxEvent<KSUserEntity> event) {
								if (event.getStatus() == 0) {
									KSUserEntity object2 = event.getObject();
									// 登陆成功后，调用预校验接口。把sub_uuid和sub_token存放百即用户实体中
									object.setSubUuid(object2.getSubUuid());
									// The sub-uuid above is always copied, but the sub-token only
									// when non-empty, so a blank one keeps the login entity's
									// existing value.
									if (!TextUtils.isEmpty(object2
											.getSubToken())) {
										object.setSubToken(object2
												.getSubToken());
									}
									// The observer receives the raw pre-verify entity, not the
									// merged login entity.
									if (AbstractUserPlugin.this.preVerifyListener != null) {
										NoxEvent<KSUserEntity> noxEvent = new NoxEvent<KSUserEntity>(
												0);
										noxEvent.setObject(object2);
										AbstractUserPlugin.this.preVerifyListener
												.finish(noxEvent);
									}
									// The merged doLogin entity, not the pre-verify one, continues
									// into the platform login.
									doLoginChain(object, listener);
								} else {
									listener.finish(event);
								}
							}
						};
						contextProxy
								.superPreVerify(getPreVerifyUrl(), object,
										preVerifyListener);
					} else {
						doLoginChain(object, listener);
					}
				} else {
					Log.d("AbstractUserPlugin", "doLogin event=" + event);
					listener.finish(event);
				}
			}
		};
		doLogin(entity, resListener);
	}

	/**
	 * Declared final, so subclasses cannot reorder or skip the superLogin step that precedes token
	 * verification.
	 */
	final void doLoginChain(final KSUserEntity entity,
			final OnLoginListener listener) {
		OnLoginListener resListener = new OnLoginListener() {

			@Override
			public void finish(NoxEvent<KSUserEntity> event) {
				if (event.getStatus() == 0) {
					if (tokenVerify && tokenVerifyUrl != null
							&& !tokenVerifyUrl.equals("")) {
						KSUserEntity object = event.getObject();
						// Copies six identity fields from the superLogin result onto the entity
						// that token verification receives, and the caller's listener is then
						// finished by superTokenVerify.
						entity.setRequestToken(object.getRequestToken());
						entity.setAccessToken(object.getAccessToken());
						entity.setUid(object.getUid());
						entity.setUserName(object.getUserName());
						entity.setTelephone(object.getTelephone());
						entity.setChannelNum(object.getChannelNum());
						contextProxy.superTokenVerify(tokenVerifyUrl,
								entity, listener);
					} else {
						// With token verification off, the caller gets superLogin's own event and
						// object rather than the entity passed in.
						listener.finish(event);
					}
				} else {
					listener.finish(event);
				}
			}
		};
		contextProxy.superLogin(entity, resListener);
	}

	public abstract void doLogin(KSUserEntity entity,
			OnLoginListener listener);

	/**
	 * Only a successful doLogout (status 0) reaches contextProxy.logout, which receives the
	 * caller's listener; failures return unchanged.
	 */
	@Override
	public void logout(KSUserEntity entity, final OnLogoutListener listener) {
		OnLogoutListener resListener = new OnLogoutListener() {
			@Override
			public void finish(NoxEvent<KSUserEntity> event) {
				if (event.getStatus() == 0) {
					contextProxy.logout(listener);
				} else {
					listener.finish(event);
				}
			}
		};
		doLogout(entity, resListener);
	}

	public abstract void doLogout(KSUserEntity entity,
			OnLogoutListener listener);

	public boolean isTokenVerify() {
		return tokenVerify;
	}

	public void setTokenVerify(boolean tokenVerify) {
		this.tokenVerify = tokenVerify;
	}

	public String getTokenVerifyUrl() {
		return tokenVerifyUrl;
	}

	public void setTokenVerifyUrl(String tokenVerifyUrl) {
		this.tokenVerifyUrl = tokenVerifyUrl;
	}

	public boolean isPreVerify() {
		return preVerify;
	}

	public void setPreVerify(boolean preVerify) {
		this.preVerify = preVerify;
	}

	public String getPreVerifyUrl() {
		return preVerifyUrl;
	}

	public void setPreVerifyUrl(String preVerifyUrl) {
		this.preVerifyUrl = preVerifyUrl;
	}

	/**
	 * There is no getter; the field is read only on the pre-verify success path.
	 */
	public void setPreVerifyListener(OnLoginListener preVerifyListener) {
		this.preVerifyListener = preVerifyListener;
	}
}
