/*
 * An empty activity that adds nothing to the AppCompatActivity behaviour it inherits.
 */
package co;

import androidx.appcompat.app.AppCompatActivity;

public final class AppActivity extends AppCompatActivity {
}
