/*
 * Shows a bottom sheet with two buttons and reports a press of the first one to the host context.
 * onAttach binds the listener before any view exists, so by the time onViewCreated wires the
 * clicks the host is already known. The first button calls the listener and then closes the sheet;
 * the cancel button only closes it.
 */
package com.galmetra.biz.community.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galmetra.biz.community.R

class BottomFragmentDialog : BottomSheetDialogFragment() {

  private var mListener: BottomSheetListener? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.biz_community_bottom_sheet, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<Button>(R.id.btnSelfFeedDetailList).setOnClickListener {
      mListener!!.onButtonClicked("Button 1 clicked")
      dismiss()

    }
    requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host context must implement BottomSheetListener. If it does not, the cast fails and is
    // rethrown with the context's text in the message, so attaching to such a host stops with an
    // exception.
    try {
      mListener = context as BottomSheetListener
    } catch (e: ClassCastException) {
      throw ClassCastException(context.toString() + " must implement BottomSheetListener")
    }
  }

  interface BottomSheetListener {
    fun onButtonClicked(text: String?)
  }
}
