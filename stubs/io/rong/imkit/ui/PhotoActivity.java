/** Stand-in for RongCloud IMKit's PhotoActivity (not served by any registry): shows the image of the "photo" uri extra. */
package io.rong.imkit.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

public class PhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        Uri photo = getIntent().getParcelableExtra("photo");
        if (photo != null) {
            imageView.setImageURI(photo);
        }
        setContentView(imageView);
    }
}
