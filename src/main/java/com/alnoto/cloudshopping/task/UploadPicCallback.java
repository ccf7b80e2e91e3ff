package com.alnoto.cloudshopping.task;

/**
 * Results of UploadPicTask. Exactly one of success, deleted or failure is called, then
 * onUploadFinished with the task id.
 */
public interface UploadPicCallback {

    /**
     * 上传开始前回调
     */
    void onUploadStart();

    /**
     * 上传成功
     *
     * @param type
     * @param filePath
     * @param requestId
     * @param directPic
     */
    void onUploadSuccess(int type, String filePath, int requestId,
                         String directPic);

    /**
     * 上传失败
     *
     * @param type
     * @param requestId
     * @param action
     */
    void onUploadFailure(int type, int requestId, String action);

    /**
     * 上传完成
     */
    void onUploadFinished(long taskId);

    /**
     * 服务端返回状态10时的回调
     *
     * @param type
     * @param requestId
     * @param action
     */
    void onUploadDeleted(int type, int requestId, String action);
}
