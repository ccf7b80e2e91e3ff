/*
 * Subclassing TypeToken lets Gson capture UpLoadPicBean as the target type when UploadIdentifyTask
 * parses the upload reply.
 */
package com.alnoto.cloudshopping.task;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;

class UploadIdentifyTypeToken extends TypeToken<UpLoadPicBean> {
    final UploadIdentifyTask task;

    UploadIdentifyTypeToken(UploadIdentifyTask task) {
        this.task = task;
    }
}
