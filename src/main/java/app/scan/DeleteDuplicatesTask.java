/*
 * Removes checked images from checked duplicate groups on a background thread, either by deleting
 * their files or by handing each one to the listener to exclude. Progress is published as a
 * running count of checked images, and the listener is told when the pass ends. Groups left empty
 * are dropped from the caller's list, which is changed in place.
 */
package app.scan;

import android.os.AsyncTask;

import com.lorsaria.duplicatephotofinder.datalayers.model.GroupModel;
import com.lorsaria.duplicatephotofinder.datalayers.model.ImageDetails;

import app.photo.finder.utils.DeleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteDuplicatesTask extends AsyncTask<Void, Integer, Void> {

    List<GroupModel> groups;
    boolean deleteFromStorage;
    DeleteListener listener;

    public DeleteDuplicatesTask(List<GroupModel> groups, boolean deleteFromStorage, DeleteListener listener) {
        this.groups = groups;
        this.deleteFromStorage = deleteFromStorage;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // An explicit iterator lets empty groups be removed from the list while it is being
        // walked.
        Iterator<GroupModel> groupModelIterator = groups.iterator();
        // Counts checked images across all groups, so two checked images in one group and one in
        // the next publish 1, 2, 3.
        int count = 0;
        while (groupModelIterator.hasNext()) {
            GroupModel group = groupModelIterator.next();
            if (group.isGroupSetCheckBox()) {

                List<ImageDetails> individualGrpList = new ArrayList<>();
                for (ImageDetails detail : group.getIndividualGrpOfDupes()) {
                    if (!detail.isImageCheckBox()) {
                        individualGrpList.add(detail);
                    } else {
                        count++;
                        publishProgress(count);
                        if (deleteFromStorage) {
                            // A path that no longer exists counts as deleted and is reported like
                            // one.
                            File f = new File(detail.getImage());
                            // A file that stays is kept in its group, unchecked, and not reported.
                            if (f.exists() && !f.delete()) {
                                detail.setImageCheckBox(false);
                                individualGrpList.add(detail);
                                continue;
                            }
                        } else {
                            // This call and the other listener calls in this method run on the
                            // background thread, not the UI thread.
                            listener.onExclude(detail);
                        }
                        listener.onItemDeleted(detail);
                    }
                }
                group.setIndividualGrpOfDupes(individualGrpList);
            }
            // Unchecked groups that are already empty are removed here as well.
            if (group.getIndividualGrpOfDupes().size() <= 0) {
                groupModelIterator.remove();
            } else {
                group.setGroupSetCheckBox(false);

            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Always reports true, whatever the individual deletions did.
        listener.onDeleteComplete(true);
        super.onPostExecute(aVoid);

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
