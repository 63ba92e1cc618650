/*
 * Keeps the static fields of one class that carry ModProperty in step with a name=value text file
 * in the mod's config folder. configure must run first: it picks the fields, fixes the file path,
 * loads the values and writes a fresh file only when none existed. Names the file lacks get their
 * annotation default. checkAndReload and saveFieldToConfigFile read the file again on each call.
 * lastText is set by both load and write, so checkAndReload skips text it has already applied or
 * written itself. getKeyboardNo and getKeyboardKeyName convert between KEY_X names in the file and
 * key codes.
 */
package net.minecraft.scalar.cutall;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

//@ModPropertyのフィールドを config/<modid>.cfg に name=value で保存する
public class Config
{
	private static final Logger LOGGER = LogManager.getLogger ();
	private static List<Field> fields = List.of ();
	private static Path file;
	private static String lastText;
	public static void configure (Class<?> c, IEventBus modEventBus, ModContainer modContainer)
	{
		// get and set below pass a null target, so these fields are used as static fields.
		fields = Arrays.stream (c.getDeclaredFields ()).filter (f -> f.isAnnotationPresent (ModProperty.class)).toList ();
		file = FMLPaths.CONFIGDIR.get ().resolve (modContainer.getModId () + ".cfg");
		boolean exists = Files.exists (file);
		load (read ());
		// An existing file is never rewritten here, so hand edits and comments in it stay. A
		// missing one is filled from the current field values, which load has just set to their
		// defaults.
		if (! exists)
		{
			StringBuilder sb = new StringBuilder ();
			for (Field f : fields)
			{
				String comment = f.getAnnotation (ModProperty.class).comment ();
				sb.append (comment.isEmpty () ? "" : "# " + comment + "\n").append (line (f)).append ('\n');
			}
			write (sb.toString ());
		}
	}
	//ファイルが変わっていたら読み直してtrue
	public static boolean checkAndReload ()
	{
		String text = read ();
		if (text.equals (lastText))
		{
			return false;
		}
		load (text);
		return true;
	}
	public static void saveFieldToConfigFile (String name)
	{
		for (Field f : fields)
		{
			if (f.getName ().equals (name))
			{
				// Multiline anchors match the field's own line, and quoteReplacement keeps a $ or
				// \ in the value literal. When no such line exists, the entry is appended instead.
				Matcher m = Pattern.compile ("(?m)^" + name + "=.*$").matcher (read ());
				write (m.find () ? m.replaceFirst (Matcher.quoteReplacement (line (f))) : read () + line (f) + "\n");
			}
		}
	}
	//KEY_C → C, サーバーは0
	public static int getKeyboardNo (String name)
	{
		// Example: KEY_C becomes key.keyboard.c. Any side other than the client gets 0.
		return Dist.CLIENT != FMLEnvironment.getDist () ? 0 : InputConstants.getKey (name.toLowerCase ().replace ("key_", "key.keyboard.")).getValue ();
	}
	public static String getKeyboardKeyName (int code)
	{
		return InputConstants.Type.KEYSYM.getOrCreate (code).getName ().replace ("key.keyboard.", "KEY_").toUpperCase ();
	}
	private static void load (String text)
	{
		Map<String, String> values = new HashMap<String, String> ();
		for (String s : text.split ("\\R"))
		{
			int i = s.indexOf ('=');
			if (! s.startsWith ("#") && 0 < i)
			{
				// Splits at the first =, so a value may itself hold =. A repeated name keeps its
				// last value.
				values.put (s.substring (0, i).trim (), s.substring (i + 1).trim ());
			}
		}
		for (Field f : fields)
		{
			ModProperty p = f.getAnnotation (ModProperty.class);
			Class<?> type = f.getType ();
			String s = values.getOrDefault (f.getName (), int.class == type ? "" + p.defaultInt () : boolean.class == type ? "" + p.defaultBoolean () : p.defaultString ());
			try
			{
				// Boolean.valueOf would read any other text as false; here such a value is
				// rejected and the field keeps its old value.
				if (boolean.class == type && ! s.matches ("true|false"))
				{
					throw new IllegalArgumentException ();
				}
				// A bad int such as abc throws NumberFormatException, which is an
				// IllegalArgumentException, so the field keeps its old value and only a warning is
				// logged.
				f.set (null, int.class == type ? Integer.valueOf (s) : boolean.class == type ? Boolean.valueOf (s) : s);
			}
			catch (IllegalArgumentException | IllegalAccessException e)
			{
				LOGGER.warn ("{}: {}={} is not a {}, skipped", file, f.getName (), s, type);
			}
		}
		lastText = text;
	}
	private static String line (Field f)
	{
		try
		{
			return f.getName () + "=" + f.get (null);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException (e);
		}
	}
	private static String read ()
	{
		try
		{
			return Files.readString (file);
		}
		catch (IOException e)
		{
			// A missing or unreadable file reads as empty, so load applies every default.
			return "";
		}
	}
	private static void write (String text)
	{
		try
		{
			Files.createDirectories (file.getParent ());
			Files.writeString (file, text);
			// Only a successful write updates lastText; on failure the error is logged, not
			// thrown.
			lastText = text;
		}
		catch (IOException e)
		{
			LOGGER.error ("cannot write " + file, e);
		}
	}
}
