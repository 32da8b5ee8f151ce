/*
 * Interface exposing a name and a list of ZiplineFunction entries.
 */
package app.zipline;

import java.util.List;

public interface ZiplineInterface {

    List<ZiplineFunction> getFunctions();

    String getName();

}
