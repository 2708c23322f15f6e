/*
 * ServerConfig variant whose host is fixed and ignores the server.url property.
 */
package app.net.config;

/**
 * 生产服务器
 *
 */

public class ReleaseServerConfig extends ServerConfig {

    @Override
    public String getHost() {
        return "https://backend.example/";//   生产环境地址
    }
}
