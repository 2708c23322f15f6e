package app.net.config;

import b.c.a.c.f;
import b.c.a.c.g;

import com.hjq.http.model.BodyType;

/**
 * 基本配置
 * 1.基础URL
 * 2.路径
 * 3.默认传输类型
 *
 */
public class ServerConfig implements g {

    @Override
    public String a() {
         // Base URL; getPath is appended to it.
         return "https://backend.example/";
    }

    @Override
    public String getPath() {
        return "api/";
    }

    @Override
    public BodyType getType() {
        // Body type is left to the default from the implemented interface.
        return f.b(this);
    }
}
