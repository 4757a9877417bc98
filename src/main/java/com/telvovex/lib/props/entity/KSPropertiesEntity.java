/*
 * Builds a snapshot of an Android device's build, identity, display, network and storage state as
 * a bean of boxed fields. getDefaultEntity is the only populating path here. It copies the
 * android.os.Build constants, then queries system services through the given Context, then assigns
 * a fresh random UUID and a root flag taken from ApiResponse. joinArray formats the screen
 * dimensions. isPlayer, playerName and appInfos are not set on that path and stay null until a
 * caller uses their setters.
 */
package com.telvovex.lib.props.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.telvovex.lib.common.ApiResponse;
import com.miralor.client.entity.KSBaseEntity;

import java.util.List;
import java.util.UUID;

public class KSPropertiesEntity extends KSBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The yes/no flags share one encoding because the player and SD-card constants alias the root
	 * ones: every "yes" constant is 1 and every "no" constant is 2.
	 */
	public static final Integer STATE_ROOT = 1;
	public static final Integer STATE_NOT_ROOT = 2;
	public static final Integer STATE_IS_PLAYER = STATE_ROOT;
	public static final Integer STATE_IS_NOT_PLAYER = STATE_NOT_ROOT;
	public static final Integer STATE_HAS_SD_CARD = STATE_IS_PLAYER;
	public static final Integer STATE_HAS_NOT_SD_CARD = STATE_IS_NOT_PLAYER;
	private String uuid;
	private Integer isRoot;
	private Integer isPlayer;
	private String playerName;
	private String mac;
	private String ip;
	private String imsi;
	private String imei;
	private String ssn;
	private String screenSize;
	private String density;
	private Integer densityDpi;
	private Integer networkType;
	private Integer networkOperatorType;
	private Integer hasSDCard;
	private String buildId;
	private String display;
	private String product;
	private String device;
	private String board;
	private String manufacture;
	private String brand;
	private String model;
	private String bootloader;
	private String radio;
	private String hardware;
	private String serial;
	private String supportAbis;
	private String versionIncremental;
	private String versionRelease;
	private Integer versionSdkinit;
	private String versionCodename;
	private String type;
	private String tags;
	private String fingerprint;
	private Long time;
	private String user;
	private String host;
	/**
	 * Not filled by getDefaultEntity and left out of toString, so it is only present when a caller
	 * sets it.
	 */
	private List<KSUserAppInfoEntity> appInfos;

	/**
	 * Fills build values first, then the values that need the Context, which must reach the
	 * application context and the wifi, telephony, window and connectivity services. Each call
	 * draws a new random UUID, so two calls on the same device give different uuid values.
	 */
	public static KSPropertiesEntity getDefaultEntity(Context context) {
		KSPropertiesEntity result = new KSPropertiesEntity();
		initBuildProperties(result);
		initDeviceProperties(context, result);
		result.setUuid(UUID.randomUUID().toString());
		// The boolean from ApiResponse is mapped onto the shared 1/2 encoding: rooted gives 1,
		// otherwise 2.
		result.setIsRoot(ApiResponse.isRooted() ? STATE_ROOT : STATE_NOT_ROOT);
		return result;
	}

	/**
	 * Copies static Build values as they are and needs no Context. time receives Build.TIME,
	 * milliseconds since the epoch.
	 */
	private static void initBuildProperties(KSPropertiesEntity entity) {
		entity.setBuildId(Build.ID);
		entity.setDisplay(Build.DISPLAY);
		entity.setProduct(Build.PRODUCT);
		entity.setDevice(Build.DEVICE);
		entity.setBoard(Build.BOARD);
		entity.setManufacture(Build.MANUFACTURER);
		entity.setBrand(Build.BRAND);
		entity.setModel(Build.MODEL);
		entity.setBootloader(Build.BOOTLOADER);
		entity.setRadio(Build.getRadioVersion());
		entity.setHardware(Build.HARDWARE);
		entity.setSerial(Build.SERIAL);
		// Two ABIs are joined with a comma. For example, "armeabi-v7a" and "armeabi" give
		// "armeabi-v7a,armeabi".
		entity.setSupportAbis(Build.CPU_ABI + "," + Build.CPU_ABI2);
		entity.setVersionIncremental(Build.VERSION.INCREMENTAL);
		entity.setVersionRelease(Build.VERSION.RELEASE);
		entity.setVersionSdkinit(Build.VERSION.SDK_INT);
		entity.setVersionCodename(Build.VERSION.CODENAME);
		entity.setType(Build.TYPE);
		entity.setTags(Build.TAGS);
		entity.setFingerprint(Build.FINGERPRINT);
		entity.setTime(Build.TIME);
		entity.setUser(Build.USER);
		entity.setHost(Build.HOST);
	}

	/**
	 * Reads runtime device values from system services and the ApiResponse helpers and writes them
	 * into entity. The mac, ip and telephony fields are filled first, then the display fields,
	 * then the network and storage fields.
	 */
	private static void initDeviceProperties(Context context,
			KSPropertiesEntity entity) {
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// A null MAC is stored as an empty string. imsi, imei and ssn below get no such step and
		// are stored exactly as the telephony manager returns them.
		String mac = wifi.getConnectionInfo().getMacAddress();
		entity.setMac(mac == null ? "" : mac);
		entity.setIp(ApiResponse.getLocalIp());
		entity.setImsi(((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
		entity.setImei(((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		entity.setSsn(((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimSerialNumber());

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Filled from the default display's metrics, so a 1080 by 1920 display is stored as
		// "1080,1920" through joinArray.
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		entity.setScreenSize(joinArray(
				new int[] { dm.widthPixels, dm.heightPixels }, ","));
		// density holds the float scale as text, so 2.0f becomes "2.0", while densityDpi keeps the
		// integer dpi value.
		entity.setDensity(String.valueOf(context.getResources()
				.getDisplayMetrics().density));
		entity.setDensityDpi(context.getResources().getDisplayMetrics().densityDpi);

		// -1 not connected, 1 wifi, 2 2G, 3 3G/4G, 0 other mobile networks
		int networkType = 2;
		NetworkInfo ni = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null active network, or one that is not connected, takes the else branch and records
		// -1.
		if (ni != null && ni.isConnected()) {
			if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = 1;
			} else {
				// Only reached for connected non-wifi networks. A subtype outside both case lists
				// falls to default and records 0.
				switch (ni.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkType = 3;
					break;
				default:
					networkType = 0;
					break;
				}
			}
		} else {
			networkType = -1;
		}
		entity.setNetworkType(networkType);
		// Stored as ApiResponse returns it, with no mapping in this class.
		entity.setNetworkOperatorType(ApiResponse
				.getCarrierCode(context));
		// Only the exact MEDIA_MOUNTED state counts as present. Any other state, such as mounted
		// read-only, gives STATE_HAS_NOT_SD_CARD, which is 2.
		entity.setHasSDCard(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? STATE_HAS_SD_CARD
				: STATE_HAS_NOT_SD_CARD);
	}

	/**
	 * Boxes each int into an Integer so the generic overload can format it. The type parameter
	 * plays no part in this overload.
	 */
	private static <T> String joinArray(int[] array, String separator) {
		Integer[] arg = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			arg[i] = array[i];
		}
		return joinArray(arg, separator);
	}

	/**
	 * Appends each element's toString and puts the separator between neighbours but not after the
	 * last one. An empty array gives an empty string, and every element must be non-null. For
	 * example, {1080, 1920} with "," gives "1080,1920".
	 */
	private static <T> String joinArray(T[] array, String separator) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			b.append(array[i].toString());
			if (i != array.length - 1) {
				b.append(separator);
			}
		}
		return b.toString();
	}

	/**
	 * The accessors below read and write fields directly, with no validation. appInfos hands back
	 * the same list reference that was set, so changes made through it show up in this entity.
	 */
	public List<KSUserAppInfoEntity> getAppInfos() {
		return appInfos;
	}

	public String getBoard() {
		return board;
	}

	public String getBootloader() {
		return bootloader;
	}

	public String getBrand() {
		return brand;
	}

	public String getBuildId() {
		return buildId;
	}

	public String getDensity() {
		return density;
	}

	public Integer getDensityDpi() {
		return densityDpi;
	}

	public String getDevice() {
		return device;
	}

	public String getDisplay() {
		return display;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public String getHardware() {
		return hardware;
	}

	public Integer getHasSDCard() {
		return hasSDCard;
	}

	public String getHost() {
		return host;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getIp() {
		return ip;
	}

	public Integer getIsPlayer() {
		return isPlayer;
	}

	public Integer getIsRoot() {
		return isRoot;
	}

	public String getMac() {
		return mac;
	}

	public String getManufacture() {
		return manufacture;
	}

	public String getModel() {
		return model;
	}

	public Integer getNetworkOperatorType() {
		return networkOperatorType;
	}

	public Integer getNetworkType() {
		return networkType;
	}

	public String getPlayerName() {
		return playerName;
	}

	public String getProduct() {
		return product;
	}

	public String getRadio() {
		return radio;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public String getSerial() {
		return serial;
	}

	public String getSsn() {
		return ssn;
	}

	public String getSupportAbis() {
		return supportAbis;
	}

	public String getTags() {
		return tags;
	}

	public Long getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public String getUuid() {
		return uuid;
	}

	public String getVersionCodename() {
		return versionCodename;
	}

	public String getVersionIncremental() {
		return versionIncremental;
	}

	public String getVersionRelease() {
		return versionRelease;
	}

	public Integer getVersionSdkinit() {
		return versionSdkinit;
	}

	public void setAppInfos(List<KSUserAppInfoEntity> appInfos) {
		this.appInfos = appInfos;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public void setBootloader(String bootloader) {
		this.bootloader = bootloader;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBuildId(String buildId) {
		this.buildId = buildId;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public void setDensityDpi(Integer densityDpi) {
		this.densityDpi = densityDpi;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
	}

	public void setHardware(String hardware) {
		this.hardware = hardware;
	}

	public void setHasSDCard(Integer hasSDCard) {
		this.hasSDCard = hasSDCard;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsPlayer(Integer isPlayer) {
		this.isPlayer = isPlayer;
	}

	public void setIsRoot(Integer isRoot) {
		this.isRoot = isRoot;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNetworkOperatorType(Integer networkOperatorType) {
		this.networkOperatorType = networkOperatorType;
	}

	public void setNetworkType(Integer networkType) {
		this.networkType = networkType;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setRadio(String radio) {
		this.radio = radio;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setSupportAbis(String supportAbis) {
		this.supportAbis = supportAbis;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVersionCodename(String versionCodename) {
		this.versionCodename = versionCodename;
	}

	public void setVersionIncremental(String versionIncremental) {
		this.versionIncremental = versionIncremental;
	}

	public void setVersionRelease(String versionRelease) {
		this.versionRelease = versionRelease;
	}

	public void setVersionSdkinit(Integer versionSdkinit) {
		this.versionSdkinit = versionSdkinit;
	}

	/**
	 * Lists every field except appInfos in declaration order, including the device and SIM
	 * identifiers.
	 */
	@Override
	public String toString() {
		return "KSPropertiesEntity [ uuid=" + uuid + ", isRoot=" + isRoot
				+ ", isPlayer=" + isPlayer + ", playerName=" + playerName
				+ ", mac=" + mac + ", ip=" + ip + ", imsi=" + imsi + ", imei="
				+ imei + ", ssn=" + ssn + ", screenSize=" + screenSize
				+ ", density=" + density + ", densityDpi=" + densityDpi
				+ ", networkType=" + networkType + ", networkOperatorType="
				+ networkOperatorType + ", hasSDCard=" + hasSDCard
				+ ", buildId=" + buildId + ", display=" + display
				+ ", product=" + product + ", device=" + device + ", board="
				+ board + ", manufacture=" + manufacture + ", brand=" + brand
				+ ", model=" + model + ", bootloader=" + bootloader + ", radio="
				+ radio + ", hardware=" + hardware + ", serial=" + serial 
				+ ", supportAbis=" + supportAbis + ", versionIncremental="
				+ versionIncremental + ", versionRelease=" + versionRelease
				+ ", versionSdkinit=" + versionSdkinit + ", versionCodename="
				+ versionCodename + ", type=" + type + ", tags=" + tags
				+ ", fingerprint=" + fingerprint + ", time=" + time + ", user="
				+ user + ", host=" + host + "]";
	}
}
