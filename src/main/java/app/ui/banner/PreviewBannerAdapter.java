/*
 * Feeds a banner carousel from a PreviewMapBean. The banner's data list is urlArrayList. Positions
 * below previewMap.size load a remote url sized 750x782. Later positions load a circle-cropped
 * local file from fileArrayList. Each page is a full-size, center-cropped ImageView.
 */
package app.ui.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.entity.detail.profile.PreviewMapBean;
import com.youth.banner.adapter.BannerAdapter;

import image.loader.ImageLoader;

public class PreviewBannerAdapter extends BannerAdapter<String, PreviewBannerAdapter.ImageViewHolder> {

  public PreviewMapBean previewMap;

  public PreviewBannerAdapter(PreviewMapBean latestImage) {
    // The page count comes from urlArrayList. Local files can only show if that list holds more
    // entries than previewMap.size.
    super(latestImage.urlArrayList);
    this.previewMap = latestImage;
  }

  @Override
  public void onBindView(ImageViewHolder holder, String url, int position, int size) {

    // positions below previewMap.size are remote urls, the rest are local files
    if (position < previewMap.size) {
      ImageLoader.getInstance().loadImageSized(holder.imageView, 750, 782, url);
    } else {
      // The url argument is ignored here. Example: with size 3, position 4 reads
      // fileArrayList.get(1).
      ImageLoader.getInstance().loadCircleFile(holder.imageView, previewMap.fileArrayList.get(position - previewMap.size));
    }
  }

  @Override
  public ImageViewHolder onCreateHolder(ViewGroup viewGroup, int i) {

    ImageView imageView = new ImageView(viewGroup.getContext());
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new ImageViewHolder(imageView);
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageViewHolder(ImageView view) {
      super(view);
      this.imageView = view;
    }
  }

}
