package app.photo.finder.utils;

import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

/**
 * Reports of DeleteDuplicatesTask: the running count, each excluded item (exclude mode only),
 * each handled item, and the end of the task.
 */
public interface DeleteListener {
    void onProgress(int count);

    void onDeleteComplete(boolean finished);

    void onExclude(ImageDetails imageDetails);

    void onItemDeleted(ImageDetails imageDetails);
}
