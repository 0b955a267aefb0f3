// Replacement of Android-PickerView 2.x for this project: only the members the app calls.
package com.bigkoo.pickerview.model;

/** An item that gives its own picker text (otherwise the picker shows toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
