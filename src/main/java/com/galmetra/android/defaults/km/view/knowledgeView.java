/*
 * Adds to the base MVP view the one callback through which KnowledgePresenter hands over the
 * loaded document.
 */
package com.galmetra.android.defaults.km.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;

/**
 * The knowledge download screen: the document to download.
 */
public interface knowledgeView extends BaseMVPView {

    void showKnowledge(KmKnowledgeDetail knowledgeDetail);
}
