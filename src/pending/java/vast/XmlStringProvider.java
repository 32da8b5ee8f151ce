package vast;

/**
 * Implementations supply the XML document as one string.
 */
public interface XmlStringProvider {
  /**
   * @return the XML string.
   */
  String getXmlString();
}
