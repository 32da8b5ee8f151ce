/*
 * Empty marker class with no members or behavior.
 */
package app.topics.defaults

class PluginPlaceholder
