/*
 * Read-only chapter as the server sends it: a name and an ordered list of video resources.
 * ElsDetailAliActivity shows each chapter as a group row and each ResourceDTO as a child row under
 * it.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of an online video course (ONLINEVIDEOCOURSE) as the server lists it, with its videos.
 */
public class AliChapterInfo implements Serializable {

    private String name;
    /**
     * The order of this list is the order of the child rows, and a tapped child's position indexes
     * this list directly.
     */
    private List<ResourceDTO> resourceDTOS;

    public String getName() {
        return name;
    }

    public List<ResourceDTO> getResourceDTOS() {
        return resourceDTOS;
    }

    /** A video of the chapter: its resource id, title and the id of the video on the VOD service. */
    public static class ResourceDTO implements Serializable {

        private String id;
        private String title;
        /**
         * resourceType and id are sent back unchanged with every progress record of the video.
         */
        private String resourceType;
        private String videoId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
