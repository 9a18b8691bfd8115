package ir.garvimex.braravex3.layout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older generation's screens.
 */
public class ParentActivity extends AppCompatActivity {
}
