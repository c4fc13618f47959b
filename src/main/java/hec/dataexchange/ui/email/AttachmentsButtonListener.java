package hec.dataexchange.ui.email;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;

/**
 * 
 * Handles clicks on the attachments button of an email editor.
 *
 */
 class AttachmentsButtonListener implements ActionListener {
	/**
	 * The editor whose attachments button carries this listener.
	 */
	final EmailNodeEditor editor;
	
	AttachmentsButtonListener(EmailNodeEditor editor) {
		this.editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The chosen files go to the end of the editor's attachments list; Cancel adds none.
		JFileChooser chooser = new JFileChooser();
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(editor) == JFileChooser.APPROVE_OPTION) {
			((DefaultListModel<Object>) editor.attachmentsList.getModel()).addAll(Arrays.asList(chooser.getSelectedFiles()));
		}
	}
}
