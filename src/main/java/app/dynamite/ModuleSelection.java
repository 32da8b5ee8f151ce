/*
 * Mutable result holder; both versions and selection default to zero.
 */
package app.dynamite;

public class ModuleSelection {
    
	public int localVersion = 0;
    public int remoteVersion = 0;
    public int selection = 0;
}
