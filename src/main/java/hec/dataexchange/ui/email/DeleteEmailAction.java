package hec.dataexchange.ui.email;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * An action to delete the current email.
 *
 */
@SuppressWarnings("serial")
public class DeleteEmailAction extends AbstractAction {
	private Map<Object, Object> _contextMap;
	private LinkedList<Object> _selectedPath;

	/**
	 * Constructor
	 */
	public DeleteEmailAction() {
		// "Delete" becomes the action's name, which a menu shows as its item text.
		super("Delete");
	}

	/**
	 * 
	 * @param context A map containing the context of this action.
	 * @param selectedPath The current email path.
	 */
	public DeleteEmailAction(Map<Object, Object> context, LinkedList<Object> selectedPath) {
		// Chaining to the no-arg constructor sets the "Delete" name before the context and path
		// are stored.
		this();
		_contextMap = context;
		_selectedPath = selectedPath;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DefaultTreeModel treeModel = (DefaultTreeModel) _contextMap.get("TREE_MODEL");
		treeModel.removeNodeFromParent((MutableTreeNode) _selectedPath.getLast());
	}
}
