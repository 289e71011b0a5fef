package mobi.zendanix.sdk.android.server;

/**
 * 服务器应答的基类，子类用@JSONField绑定各自的字段
 */
public class ServerResponse {
}
