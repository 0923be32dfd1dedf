/*
 * Glide RequestListener under a name of its own, adding no methods.
 */
package app.image.circle;

import com.bumptech.glide.request.RequestListener;

public interface LoadListener extends RequestListener {
}
