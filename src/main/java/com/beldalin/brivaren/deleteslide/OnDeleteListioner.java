package com.beldalin.brivaren.deleteslide;

/**
 * Callbacks for a list that supports delete; each position argument is the row's index.
 */
public interface OnDeleteListioner {

    void onBack();

    void onDelete(int position);
    
    boolean isCandelete(int position);

}
