package adtree

/** A node holding only the <Error> URLs of its VAST document. */
class ErrorNodeData(errors: List<String>) : AdTreeAdResponse(null, errors)
