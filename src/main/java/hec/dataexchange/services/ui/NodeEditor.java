package hec.dataexchange.services.ui;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JComponent;

/**
 * An editor that a node factory builds for the selected tree node.
 */
public interface NodeEditor {
	/**
	 * @return The component shown beside the tree.
	 */
	JComponent getEditorComponent();

	/**
	 * Fills the form for a selection.
	 * 
	 * @param context A map containing the program's context.
	 * @param selection The selected path, its top node first.
	 */
	void fillForm(Map<Object, Object> context, LinkedList<Object> selection);

	/**
	 * Empties the form.
	 */
	void clearForm();

	/**
	 * Writes the form into the selection.
	 */
	void saveForm();
}
