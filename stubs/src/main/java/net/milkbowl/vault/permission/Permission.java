// Stand-in for Vault's Permission service: the plugin names the type and calls none of its members.
package net.milkbowl.vault.permission;

/**
 * Empty here; Vault's abstract Permission declares the permission and group methods.
 */
public abstract class Permission {
}
