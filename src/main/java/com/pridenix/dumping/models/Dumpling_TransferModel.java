/*
 * Gives each transfer model a sequential id, records it in a static insertion-ordered map under
 * that id, and holds the TransferManager that subclasses use to start transfers.
 */
package com.pridenix.dumping.models;

import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;

import java.util.LinkedHashMap;

/**
 * 这个类的作用是作为对于TransferManager操作模型的一个抽象
 */
public abstract class Dumpling_TransferModel {

    private static LinkedHashMap<Integer, Dumpling_TransferModel> sModels = new LinkedHashMap<Integer, Dumpling_TransferModel>();

    private static int sNextId = 1;

    private int mId;
    private TransferManager mManager;

    /**
     * 创建时分配一个编号并登记到模型表中
     * 
     * @param transferManager
     */
    public Dumpling_TransferModel(TransferManager transferManager) {
        mManager = transferManager;

        // Ids start at 1 and rise by one per new instance, so the first model gets 1 and the
        // second gets 2.
        mId = sNextId++;
        sModels.put(mId, this);
    }

    protected TransferManager getTransferManager() {
        return mManager;
    }
}
