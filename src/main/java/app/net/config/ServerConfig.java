package app.net.config;

import com.hjq.http.config.IRequestServer;

import com.hjq.http.model.BodyType;

/**
 * 基本配置
 * 1.基础URL
 * 2.路径
 * 3.默认传输类型
 *
 */
public class ServerConfig implements IRequestServer {

    @Override
    public String getHost() {
         // Base URL; getPath is appended to it. The system property server.url points it elsewhere.
         return System.getProperty("server.url", "https://backend.example/");
    }

    @Override
    public String getPath() {
        return "api/";
    }

    @Override
    public BodyType getType() {
        // Body type is left to the default from the implemented interface.
        return IRequestServer.super.getType();
    }
}
