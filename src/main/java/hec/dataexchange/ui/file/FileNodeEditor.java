/*
 * A form with no widgets for a file node. fillForm keeps the context and the selection, while
 * clearForm and saveForm do nothing, so nothing is read from or written to the tree.
 */
package hec.dataexchange.ui.file;

import hec.dataexchange.services.ui.NodeEditor;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class FileNodeEditor extends JPanel implements NodeEditor {
	private Map<Object, Object> _contextMap;
	private LinkedList<Object> _selectedPath;
	
	@Override
	public JComponent getEditorComponent() {
		return this;
	}

	@Override
	public void fillForm(Map<Object, Object> context, LinkedList<Object> selection) {
		_contextMap = context;
		_selectedPath = selection;
	}

	@Override
	public void clearForm() {
	}

	@Override
	public void saveForm() {
	}

}
