// Stand-in for the Bukkit server API: a config file read over the defaults, on dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FileConfiguration
{
	private final Map values = new LinkedHashMap();
	private final Map defaults;
	private final File file;

	public FileConfiguration(File file, InputStream defaults) throws IOException
	{
		this.file = file;
		if (file.exists())
			values.putAll(new Yaml().<Map>load(Files.readString(file.toPath())));
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfiguration options()
	{
		return this;
	}

	public void copyDefaults(boolean copy)
	{
		if (copy)
			merge(values, defaults);
	}

	private static void merge(Map into, Map from)
	{
		from.forEach((key, value) -> {
			if (into.get(key) instanceof Map section && value instanceof Map defaults)
				merge(section, defaults);
			else
				into.putIfAbsent(key, value);
		});
	}

	public void save() throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}

	private Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path)
	{
		for (String key : path.split("\\."))
			node = node instanceof Map section ? section.get(key) : null;
		return node;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		// A stored value that is not a number gives 0 here, whereas Bukkit falls back to the
		// default's number.
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public List<?> getList(String path)
	{
		return get(path) instanceof List list ? list : null;
	}
}
