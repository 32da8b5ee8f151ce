/*
 * Empty configuration holder that ManagerBase stores and returns; the int constructor ignores its
 * argument.
 */
package config;

public class Config {

    public Config() {
    }

    public Config(int unused) {
    }

}
