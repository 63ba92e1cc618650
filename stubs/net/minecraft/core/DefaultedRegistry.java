// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class DefaultedRegistry<T>
{
	private final Map<Identifier, T> values = new HashMap<Identifier, T> ();
	public T register (String name, T value)
	{
		T old = values.putIfAbsent (Identifier.parse (name), value);
		return null == old ? value : old;
	}
	public Optional<Holder.Reference<T>> get (Identifier id)
	{
		Holder.Reference<T> holder = new Holder.Reference<T> ();
		holder.value = values.get (id);
		return holder.isBound () ? Optional.of (holder) : Optional.empty ();
	}
	public T getValue (Identifier id)
	{
		// Unknown ids give null here; Minecraft's defaulted registry gives its default entry.
		return values.get (id);
	}
	public Identifier getKey (T value)
	{
		return values.entrySet ().stream ().filter (e -> e.getValue () == value).map (Map.Entry::getKey).findFirst ().orElse (null);
	}
}
