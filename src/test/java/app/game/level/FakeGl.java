/*
 * Builds a GL20 that needs no display: a reflective proxy answers each call from its argument and
 * return types alone.
 */
package app.game.level;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

/** Test helper: a GL20 with no display, where every shader compiles and every id is 1. */
public final class FakeGl {
    private FakeGl() {
    }

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            if (args != null) {
                for (Object arg : args) {
                    // Calls that report through an IntBuffer, such as status queries and generated
                    // ids, read 1 at index 0, so those queries see success.
                    if (arg instanceof IntBuffer) {
                        ((IntBuffer) arg).put(0, 1);
                    }
                }
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) {
                return 1;
            }
            if (type == boolean.class) {
                return false;
            }
            // String results come back as "u_" plus the method name; void and object results are
            // null.
            return type == String.class ? "u_" + method.getName() : null;
        });
    }
}
