/*
 * Declares an empty public class with no members or behaviour.
 */
package app.vast.parser

public class EmptyHolderOne {


}
