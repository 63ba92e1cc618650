/*
 * Runtime mark read by Config, which takes defaultInt, defaultBoolean or, for other types,
 * defaultString as the field's default.
 */
package net.minecraft.scalar.cutall;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target (ElementType.FIELD)
public @interface ModProperty
{
	String  defaultString ()  default "";
	int     defaultInt ()     default 0;
	boolean defaultBoolean () default false;
	String  comment ()        default "";
}
