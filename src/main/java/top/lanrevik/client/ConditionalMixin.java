/*
 * Annotation read reflectively by MixinPlugin.shouldApplyMixin, so it must keep runtime retention
 * for isAnnotationPresent and getAnnotation to see it.
 */
package top.lanrevik.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义条件 Mixin 注解。
 * 通过 configKey 指定条件名，MixinPlugin 会读取对应的布尔配置决定是否应用。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConditionalMixin {
    String configKey();
}
