package android.binder.ctcradle;

// The cradle device's binder service "android.binder.ctcradle", as CtCradle calls it.
interface ICtCradle {
    String connectCradle(int mode);
    Map getCradleEthInfo();
    Map getCradleVersion();
    String setCradleDhcpEth2(boolean ethDhcpDns);
    String setCradleStaticEth(String ip, String netmask, String gateway, String dns, String dns2);
    String setCradlePassword(String password);
    String getCradleHostname();
    boolean setCradleHostname(String hostname);
    boolean hideCradleWifi(boolean enable);
    String getCradleWifiChannel();
    boolean setCradleWifiChannel(String channel);
    String closeCradle();
}
