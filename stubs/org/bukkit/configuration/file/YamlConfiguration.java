// Stands in for the Bukkit server's YAML configuration: one level of keys, read and written by
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();

	/** A file that is missing gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()) {
			try(Reader in = new FileReader(file)) {
				Map<String, Object> loaded = new Yaml().load(in);
				if(loaded != null) {
					config.values.putAll(loaded);
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		try(Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		}
	}
}
