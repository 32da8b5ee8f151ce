/*
 * Declares an empty public class carrying no members or any behaviour.
 */
package app.vast.parser

class ParserFactoryHolderThree
