package com.galmetra.android.defaults.dm.ui;

import com.galmetra.android.defaults.els.ui.ElsDownloadNewActivity;

/**
 * A course's downloads opened by its id alone (extra courseId), as an H5 page asks: the course's
 * units to download, as on the course page's download screen.
 */
public class DmCourseDetailActivity extends ElsDownloadNewActivity {
}
