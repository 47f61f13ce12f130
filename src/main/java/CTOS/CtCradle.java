package CTOS;

import android.binder.ctcradle.ICtCradle;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Wraps the "android.binder.ctcradle" binder service. Every public call goes straight to that
 * service, so construction must first obtain it.
 */
public class CtCradle {
    private final static String SERVICE_NAME = "android.binder.ctcradle";
    private String  TAG = "CtCradle SDK";
    private ICtCradle iCtCradle;

    public CtCradle() {
        // Blocks the calling thread, polling every 500 ms, until the service is registered. It
        // never returns if the service never appears; an interrupt makes it throw.
        initialize();
        Log.e(TAG, "version : 0.0.5");
    }

    private void initialize(){
        //get ICtCradle Object and initialize, retrying until the service is available
        while (true) {
            if (getAPIService(SERVICE_NAME) == 0) {
                iCtCradle = ICtCradle.Stub.asInterface(binder);
                return;
            } else {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private int getAPIService(String iServiceName) {
        try {
            // ServiceManager is hidden API, so it is looked up by reflection
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method method = serviceManager.getMethod("getService", String.class);
            // getService is static, so it is invoked without a receiver.
            // On a reflection or cast failure, the exception is only logged and binder keeps its
            // previous value.
            binder = (IBinder) method.invoke(null, iServiceName);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        // Returns 0 when a binder was found and -1 otherwise. initialize only tests for 0.
        if (binder != null) {
            Log.d(TAG, "Find Cradle Binder " + iServiceName);
            return 0;
        } else {
            Log.d(TAG, "Cradle Service is null " + iServiceName);
            return -1;
        }
    }

    private IBinder binder = null;

    /**
     * connect the Network with the Cradle
     * @param  mode connect type
     * @return success:TRUE, else FALSE
     * @throws Exception when the service reports neither true nor false
     */
    public boolean connect(int mode) throws Exception {
        String result = iCtCradle.connectCradle(mode);
        // Only the exact lowercase strings "true" and "false" become booleans. Any other string is
        // the service's error text and becomes the exception message.
        if (result.equals("true") || result.equals("false")) {
            return Boolean.valueOf(result);
        } else {
            throw new Exception(result);
        }
    }

    /**
     * get Ethernet Configuration of the Cradle
     * @return EthernetConfiguration return ethernet configuration data
     * @throws Exception check Exception message
     */
    public EthernetConfiguration getEthernetInfo() throws Exception{

        EthernetConfiguration cradle = new EthernetConfiguration();
        Map map = iCtCradle.getCradleEthInfo();
        Map versionMap = iCtCradle.getCradleVersion();

        String ex = (String) map.get("exception");
        String exv = (String) versionMap.get("exception");

        // Both maps must report an empty "exception" before any field is read. The version map
        // supplies only "rootfs".
        if (ex.equals("") && exv.equals("")) {
            // Only a trimmed value of exactly "enable" counts as DHCP, so " enable " gives true
            // and "Enable" gives false.
            cradle.setDhcp(((String) map.get("dhcp")).trim().equals("enable"));
            cradle.setIp((String) map.get("ip"));
            cradle.setGateWay((String) map.get("gateway"));
            cradle.setNetMask((String) map.get("netmask"));
            cradle.setMacAddress((String) map.get("mac"));
            cradle.setDns((String) map.get("dns"));
            cradle.setDns2((String) map.get("dns2"));
            // A trimmed value of "0" maps to true. Every other value maps to false.
            cradle.setEthernetDhcpDns(((String) map.get("isEthDhcpDns")).trim().equals("0"));
            cradle.setPassword((String) map.get("password"));
            cradle.setVersion((String) versionMap.get("rootfs"));
            return cradle;
        } else {
            throw new Exception(ex.equals("") ? exv : ex);
        }
    }

    /**
     * set Ethernet configuration of the Cradle
     * @param cradle ethernet configuration
     * @return success TRUE
     * @throws Exception get the exception message on failure
     */
    public boolean setEthernetInfo(EthernetConfiguration cradle) throws Exception {
        String result;
        // In DHCP mode only the DNS flag is sent, and the address fields are not used. Static mode
        // sends IP, netmask, gateway, dns and dns2.
        if (cradle.isDhcp()) {
            result = iCtCradle.setCradleDhcpEth2(cradle.isEthernetDhcpDns());
        } else {
            result = iCtCradle.setCradleStaticEth(cradle.getIp(),
                    cradle.getNetMask(),
                    cradle.getGateWay(),
                    cradle.getDns(),
                    cradle.getDns2());
        }
        // An empty string means success. Any other text is thrown as the error.
        if (result.equals("")) {
            return true;
        } else {
            throw new Exception(result);
        }
    }

    /**
     * set cradle the new password
     * @param newPassword new password
     * @return success TRUE, fail FALSE
     * @throws Exception service call failure
     */
    public boolean setCradlePassword(String newPassword) throws Exception {
        String state = iCtCradle.setCradlePassword(newPassword);
        // Unlike setEthernetInfo, a failure here is logged and returned as false rather than
        // thrown.
        if (!state.equals("")) {
            Log.e("CtCradle", state);
            return false;
        } else {
            return true;
        }
    }

    /**
     * check cradle network hostname
     * @return hostname
     * @throws Exception service call failure
     */
    public String getCradleHostname() throws Exception {
        return iCtCradle.getCradleHostname();
    }

    /**
     *  cradle network hostname set the new name
     * @param newName new name
     * @return success or fail
     * @throws Exception service call failure
     */
    public boolean setCradleHostname(String newName) throws Exception {
        return iCtCradle.setCradleHostname(newName);
    }

    /**
     * This method hide Cradle wifi
     * @param enable TRUE：hide FALSE :Not
     * @return success TRUE, fail FALSE;
     * @throws Exception get the Exception message
     */
    public boolean hideCradleWifi(boolean enable) throws Exception {
        return iCtCradle.hideCradleWifi(enable);
    }

    /**
     * this method get the wifi Cradle Channel
     * @return wifi channel
     * @throws Exception get the Exception message;
     */
    public String getCradleWifiChannel() throws Exception {
        return iCtCradle.getCradleWifiChannel();
    }

    /**
     * this method set the new wifi channel
     * @param channel wifi channel
     * @return SUCCESS TRUE，FAIL FALSE
     * @throws Exception get the Exception message
     */
    public boolean setCradleWifiChannel(String channel) throws Exception {
        return iCtCradle.setCradleWifiChannel(channel);
    }

    /**
     * close the cradle connection
     * @return success or fail
     */
    public boolean close() {
        // Any exception from the service call becomes false, so close never throws.
        try {
            String result = iCtCradle.closeCradle();
            if(!result.equals("")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
