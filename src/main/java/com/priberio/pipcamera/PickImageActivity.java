/*
 * Lets the user pick a fixed number of device photos, album by album, and sends them into a
 * collage template. DeviceImageManager loads the albums asynchronously; the chosen album fills a
 * four-column grid, and each tap appends that photo to a horizontal preview strip until
 * countSelect is reached. Three lists (galleryiesPreview, galleriesTemp and mSelectedImages) grow
 * and shrink together, so one index names the same selection in each. Every Gallery keeps a count
 * of how often it is selected. On send, the templates are reloaded and the chosen one gets the
 * selected paths in order. Its index is then worked out again and passed, with the paths, to
 * TemplateDetailActivity.
 */
package com.priberio.pipcamera;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.priberio.pipcamera.adapter.AlbumsAdapter;
import com.priberio.pipcamera.adapter.GalleryAdapter;
import com.priberio.pipcamera.adapter.GalleryPreviewAdapter;
import com.priberio.pipcamera.listerner.OnPhoneImagesObtained;
import com.priberio.pipcamera.manager.DeviceImageManager;
import com.priberio.pipcamera.model.Gallery;
import com.priberio.pipcamera.model.PhoneAlbum;
import com.priberio.pipcamera.model.PhonePhoto;
import com.priberio.pipcamera.model.TemplateItem;
import com.priberio.pipcamera.template.PhotoItem;
import com.priberio.pipcamera.utils.TemplateImageUtils;
import com.priberio.pipcamera.utils.recyclerview.OffsetItemDecoration;
import com.priberio.pipcamera.utils.recyclerview.RecyclerItemClickListener;
import com.priberio.pipcamera.utils.recyclerview.SetUpRecyclerView;
import com.priberio.pipcamera.utils.statusbar.SetPaddingByAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PickImageActivity extends AppCompatActivity {

    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";
    public static final String EXTRA_IMAGE_COUNT = "imageCount";

    public static final String EXTRA_IS_ADD_IMAGE = "addImage";
    public static final String EXTRA_IS_FRAME_IMAGE = "frameImage";
    public static final String EXTRA_IMAGE_IN_TEMPLATE_COUNT = "imageInTemplateCount";
    public static final String EXTRA_SELECTED_TEMPLATE_INDEX = "selectedTemplateIndex";
    public static final String EXTRA_IS_EDITOR_IMAGE = "frameImage";

    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    public static final String EXTRA_PATH_IMAGE = "path";
    public static final int ACTION_REQUEST_EDITIMAGE = 9;

    private static final int REQUEST_SELECT_PHOTO = 789;

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.spnAlbum)
    MaterialSpinner spnAlbum;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.recyclerGallery)
    RecyclerView recyclerGallery;
    @BindView(R.id.recyclerGalleryPreView)
    RecyclerView recyclerGalleryPreView;
    @BindView(R.id.tvImageCount)
    TextView tvImageCount;
    @BindView(R.id.relativeSent)
    RelativeLayout relativeSent;
    @BindView(R.id.preview)
    RelativeLayout preview;
    private TextView mFilterView;

    private GalleryPreviewAdapter adapterGalleryPreview;
    private GalleryAdapter adapterGallery;
    private List<Gallery> galleries;
    private Gallery gallery;
    /**
     * Selected Gallery objects in tap order; they are the same objects held in galleries, so a
     * count change shows in both lists.
     */
    private List<Gallery> galleryiesPreview;
    /**
     * Selection keys (getImg values) kept index-aligned with galleryiesPreview; countDuplicateTime
     * reads them when an album is rebuilt.
     */
    private List<String> galleriesTemp;
    /**
     * Both the ceiling for grid taps and the exact number onSendClicked demands.
     */
    private int countSelect;
    /**
     * Reset to 0 for each photo in displayImageBySpinnerPosition and incremented on each match by
     * countDuplicateTime.
     */
    private int time = 0;

    private String[] imageName;
    private String[] imageUri;
    private Vector<PhoneAlbum> albums;

    private static final String KEY_HEADER_POSITIONING = "key_header_mode";
    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";

    private boolean added = false;

    private ArrayList<String> mSelectedImages = new ArrayList<>();
    private ArrayList<TemplateItem> mTemplateItemList = new ArrayList<>();
    private ArrayList<TemplateItem> mAllTemplateItemList = new ArrayList<>();

    private boolean mFrameImages = false;
    private boolean mAddImages = false;
    private int mImageInTemplateCount = 0;
    private int mSelectedTemplateIndex = 0;

    /**
     * Incremented on every accepted grid tap and shown in txtCount; the field is separate from the
     * local count used inside the tap handler.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reloads all templates, then filters them by slot count when mImageInTemplateCount is
     * positive; e.g. with 3 only templates with exactly three photo items stay. At 0 every
     * template is kept, so mSelectedTemplateIndex indexes the full list.
     */
    private void loadFrameImages(){
        mAllTemplateItemList.clear();
        mAllTemplateItemList.addAll(TemplateImageUtils.loadTemplates());

        mTemplateItemList.clear();

        if(mImageInTemplateCount > 0){
            for(TemplateItem item : mAllTemplateItemList){
                if(item.getPhotoItemList().size() == mImageInTemplateCount){
                    mTemplateItemList.add(item);
                }
            }
        } else {
            mTemplateItemList.addAll(mAllTemplateItemList);
        }
    }

    /**
     * Both extras default to 0; with countSelect 0 every grid tap hits the maximum toast, because
     * 0 < 0 is false.
     */
    private void init() {
        mSelectedTemplateIndex = getIntent().getIntExtra(EXTRA_SELECTED_TEMPLATE_INDEX, 0);
        countSelect = getIntent().getIntExtra(EXTRA_IMAGE_COUNT, 0);
        SetPaddingByAPI.setHeighViewTop(this, viewTop);
        galleries = new ArrayList<>();
        galleryiesPreview = new ArrayList<>();
        galleriesTemp = new ArrayList<>();
        setUpSpinner();
        setUpAdapterGalleryPreview();
    }

    private void setUpSpinner() {
        // The callback sets albums and sizes the name and cover arrays only when more than one
        // album comes back. Otherwise only a toast is shown and albums stays null. Album 0 is
        // displayed before the spinner gets its adapter.
        DeviceImageManager.getPhoneAlbums(this, new OnPhoneImagesObtained() {
            @Override
            public void onComplete(Vector<PhoneAlbum> phoneAlbums) {
                if (phoneAlbums.size() > 1) {
                    albums = phoneAlbums;
                    imageName = new String[albums.size()];
                    imageUri = new String[albums.size()];
                    displayImageBySpinnerPosition(0);
                    setAdapterAlbum();
                } else {
                    Toast.makeText(PickImageActivity.this, "Your device has no photo", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {

            }
        });
        spnAlbum.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Clearing first keeps the previous album's photos from staying in the grid, since
                // displayImageBySpinnerPosition only appends.
                galleries.clear();
                displayImageBySpinnerPosition(position);
            }
        });
    }

    /**
     * Builds one Gallery per photo in the album. Its starting count is the number of times the
     * photo URI already appears in galleriesTemp, so an album opened again shows existing
     * selections. The photo total label uses "photo" for 0 or 1 and "photos" above that.
     */
    private void displayImageBySpinnerPosition(int position) {
        Vector<PhonePhoto> photos = albums.get(position).getAlbumPhotos();
        int time2;
        for (int i = 0; i < photos.size(); i++) {
            time = 0;
            time2 = 0;
            String img = "img_" + i;
            // time was just reset to 0, so the lookup runs whenever any selection exists.
            if (galleriesTemp.size() > 0 && time < 10) {
                time2 = countDuplicateTime(photos.get(i).getPhotoUri());
            }
            galleries.add(new Gallery(photos.get(i).getPhotoUri(), time2, img));
        }
        setUpAdapterGallery();
        if (photos.size() > 1) {
            tvCount.setText(photos.size() + " photos");
        } else {
            tvCount.setText(photos.size() + " photo");
        }
    }

    /**
     * Fills the arrays sized in onComplete with each album's name and cover URI, in album order,
     * so spinner position i matches albums.get(i).
     */
    private void setAdapterAlbum() {
        for (int i = 0; i < albums.size(); i++) {
            imageName[i] = albums.get(i).getName();
            imageUri[i] = albums.get(i).getCoverUri();
        }
        spnAlbum.setAdapter(new AlbumsAdapter(this, imageName, imageUri));
    }

    /**
     * The grid layout manager and a new adapter are set on every album switch.
     */
    private void setUpAdapterGallery() {
        SetUpRecyclerView.forGridLayoutManager(PickImageActivity.this, recyclerGallery, 4, true);
        // Decorations and touch listeners stack on a RecyclerView. The flag adds each only once
        // across album switches.
        if (!added) {
            recyclerGallery.addItemDecoration(new OffsetItemDecoration(2, 4));
            recyclerGallery.addOnItemTouchListener(new RecyclerItemClickListener(PickImageActivity.this, recyclerGallery, new RecyclerItemClickListener.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Taps are accepted only while the strip is below the limit; e.g. with
                    // countSelect 3, the fourth tap shows the toast. The same photo may be tapped
                    // again: its count rises and another entry is appended.
                    if (galleryiesPreview.size() < countSelect) {
                        gallery = galleries.get(position);
                        int count = gallery.getCount() + 1;
                        PickImageActivity.this.count++;
                        txtCount.setText(" " + PickImageActivity.this.count);
                        gallery.setCount(count);
                        adapterGallery.notifyItemChanged(position);

                        galleryiesPreview.add(gallery);
                        mSelectedImages.add(gallery.getImg());
                        galleriesTemp.add(gallery.getImg());

                        // Keeps the newest selection in view at the end of the strip.
                        recyclerGalleryPreView.scrollToPosition(galleryiesPreview.size() - 1);
                        adapterGalleryPreview.notifyDataSetChanged();
                        relativeSent.setVisibility(View.VISIBLE);
                        tvImageCount.setText(galleryiesPreview.size() + "");
                    } else {
                        Toast.makeText(PickImageActivity.this, "Maximum image picker are " + countSelect + " photos", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
            added = true;
        }
        setGalleryAdapter();
    }

    /**
     * Reads the whole file through FileReader (platform default charset) in 1024-char chunks,
     * prints the text to standard output and returns it.
     */
    public static String readFileToString(File file) throws IOException {
        StringBuilder fileContents = new StringBuilder(1000);
        BufferedReader reader = new BufferedReader(new FileReader(file));
        char[] buffer = new char[1024];
        int numRead;
        while ((numRead = reader.read(buffer)) != -1) {
            String readData = String.valueOf(buffer, 0, numRead);
            fileContents.append(readData);
            buffer = new char[1024];
        }
        reader.close();
        String result = fileContents.toString();
        System.out.println(result);
        return result;
    }

    private void setUpAdapterGalleryPreview() {
        SetUpRecyclerView.forLinearLayoutManager(this, recyclerGalleryPreView, LinearLayoutManager.HORIZONTAL, true, false);
        setGalleryPreviewAdapter();
    }

    private void setGalleryAdapter() {
        adapterGallery = new GalleryAdapter(PickImageActivity.this, galleries);
        recyclerGallery.setAdapter(adapterGallery);
    }

    /**
     * A tap on a strip item removes that selection. Every grid item whose key matches it, ignoring
     * case, loses one from its count. The same index is then removed from all three parallel
     * lists, which works only while they stay aligned.
     */
    private void setGalleryPreviewAdapter() {
        adapterGalleryPreview = new GalleryPreviewAdapter(PickImageActivity.this, galleryiesPreview);
        recyclerGalleryPreView.setAdapter(adapterGalleryPreview);
        adapterGalleryPreview.setOnItemClickListener(new GalleryPreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < galleries.size(); i++) {
                    if (galleries.get(i).getImg().equalsIgnoreCase(galleryiesPreview.get(position).getImg())) {
                        int count = galleries.get(i).getCount() - 1;
                        galleries.get(i).setCount(count);
                        adapterGallery.notifyItemChanged(i);
                    }
                }
                galleryiesPreview.remove(position);
                galleriesTemp.remove(position);
                mSelectedImages.remove(position);

                // Hides the send bar once nothing is selected.
                if (galleryiesPreview.size() < 1) {
                    relativeSent.setVisibility(View.GONE);
                }
                adapterGalleryPreview.notifyItemRemoved(position);
                // Rebinds the items after the removed one so their positions shift down by one.
                adapterGalleryPreview.notifyItemRangeChanged(position, galleryiesPreview.size());
                tvImageCount.setText(galleryiesPreview.size() + "");
            }
        });
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Resets the counts of every photo in the current album and empties all three selection lists
     * together, keeping them aligned.
     */
    @OnClick(R.id.imgDeleteAll)
    public void onDeleteAllClicked() {
        for (int i = 0; i < galleries.size(); i++) {
            galleries.get(i).setCount(0);
            adapterGallery.notifyItemChanged(i);
        }
        galleryiesPreview.clear();
        galleriesTemp.clear();
        mSelectedImages.clear();
        relativeSent.setVisibility(View.GONE);
        adapterGalleryPreview.notifyDataSetChanged();
        tvImageCount.setText(galleryiesPreview.size() + "");
    }

    @OnClick(R.id.relativeSent)
    public void onSendClicked() {
        // Sending needs exactly countSelect photos; fewer shows a toast and stops.
        if (galleryiesPreview.size() != countSelect) {
            Toast.makeText(this, "You must pick " + countSelect + " photos", Toast.LENGTH_SHORT).show();
            return;
        }

        loadFrameImages();

        // Works only after loadFrameImages; mSelectedTemplateIndex must be a valid index into
        // mTemplateItemList.
        TemplateItem item = mTemplateItemList.get(mSelectedTemplateIndex);
        // Fills slots in selection order up to the smaller of slot count and selection count;
        // extra selections are ignored, and unfilled slots keep their previous imagePath.
        for (int i = 0, count = Math.min(item.getPhotoItemList().size(), mSelectedImages.size()); i < count; i++) {
            item.getPhotoItemList().get(i).imagePath = mSelectedImages.get(i);
            Log.e("path",item.getPhotoItemList().get(i).imagePath + "");
        }

        Intent intent = new Intent(this, TemplateDetailActivity.class);
        intent.putExtra(EXTRA_IMAGE_IN_TEMPLATE_COUNT, item.getPhotoItemList().size());
        intent.putExtra(EXTRA_IS_FRAME_IMAGE, mFrameImages);

        // With no slot filter, the index is worked out again among templates with the same slot
        // count. E.g. slot counts [2,3,2,3] with selected index 2 give the filtered list [t0, t2],
        // so index 1 is sent.
        if(mImageInTemplateCount == 0){
            ArrayList<TemplateItem> templateItemArrayList = new ArrayList<>();
            for(TemplateItem templateItem : mTemplateItemList){
                if(templateItem.getPhotoItemList().size() == item.getPhotoItemList().size()){
                    templateItemArrayList.add(templateItem);
                }
            }
            intent.putExtra(EXTRA_SELECTED_TEMPLATE_INDEX, templateItemArrayList.indexOf(item));
        } else {
            intent.putExtra(EXTRA_SELECTED_TEMPLATE_INDEX, mSelectedTemplateIndex);
        }

        ArrayList<String> paths = new ArrayList<>();
        for(PhotoItem photoItem : item.getPhotoItemList()){
            // Null paths become "", so the list holds one entry per slot in slot order.
            if(photoItem.imagePath == null){
                photoItem.imagePath = "";
            }
            paths.add(photoItem.imagePath);
        }

        intent.putExtra(EXTRA_IMAGE_PATHS, paths);
        startActivity(intent);
    }

    /**
     * Counts entries in galleriesTemp equal to s, ignoring case, and also adds each match to the
     * time field.
     */
    private int countDuplicateTime(String s) {
        int time2 = 0;
        for (int y = 0; y < galleriesTemp.size(); y++) {
            if (galleriesTemp.get(y).equalsIgnoreCase(s)) {
                time2++;
                time++;
            }
        }
        return time2;
    }

}
