// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths
{
	CONFIGDIR;
	private Path path = Path.of ("config");
	public Path get ()
	{
		return path;
	}
	public static void loadAbsolutePaths (Path gameDir)
	{
		// Creates no directory here.
		CONFIGDIR.path = gameDir.resolve ("config");
	}
}
