/*
 * Subclassing TypeToken lets Gson capture UpLoadPicBean as the target type when UploadPicTask
 * parses its reply.
 */
package com.alnoto.cloudshopping.task;

import com.google.gson.reflect.TypeToken;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;

class UploadPicTypeToken extends TypeToken<UpLoadPicBean> {
    final UploadPicTask task;

    UploadPicTypeToken(UploadPicTask task) {
        this.task = task;
    }
}
