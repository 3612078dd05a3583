package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit API: the plug-in's base class, with its folder, config.yml and logger.
public abstract class JavaPlugin {

    private final Server server = Bukkit.server;
    private final File configFile = new File(server.folder, "config.yml");
    private final Logger logger = new Logger(server.folder.getName(), null) {
        @Override
        public void log(LogRecord record) {
            server.print("log", record.getLevel() + " " + record.getMessage());
        }
    };
    private Config config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
                configFile.getParentFile().mkdirs();
                Files.copy(bundled, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Config getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream in = new FileInputStream(configFile)) {
            config = new Config(new Yaml().load(in));
        } catch (IOException e) {
            config = new Config(Map.of());
        }
    }

    // config.yml's values; defaults are not kept apart in this stand-in.
    public static class Config {

        private final Map<String, Object> values;

        Config(Map<String, Object> values) {
            this.values = values;
        }

        public int getInt(String path, int def) {
            return values.get(path) instanceof Number n ? n.intValue() : def;
        }

        /**
         * A missing or non-numeric key gives 0 here, while Bukkit first falls back to the default
         * from the bundled config.yml.
         */
        public double getDouble(String path) {
            return values.get(path) instanceof Number n ? n.doubleValue() : 0;
        }

        public Config options() {
            return this;
        }

        /**
         * Has no effect, as no defaults are held.
         */
        public Config copyDefaults(boolean copy) {
            return this;
        }
    }
}
