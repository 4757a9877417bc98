package com.telvovex.sdk.context;

import com.telvovex.sdk.common.context.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 各模块上下文的登记处
 */
public final class ContextRegistry {
    private static final Map<String, AppContext> contexts = new HashMap<String, AppContext>();

    private ContextRegistry() {
    }

    public static void putContext(String name, AppContext context) {
        contexts.put(name, context);
    }

    public static AppContext getContext(String name) {
        return contexts.get(name);
    }

    public static AppContext get(String name) {
        return getContext(name);
    }

    public static AppContext getPayContext() {
        return contexts.get("nox_pay_context");
    }

    public static AppContext getContext() {
        return getPayContext();
    }

    public static Map<String, AppContext> getContexts() {
        return contexts;
    }
}
