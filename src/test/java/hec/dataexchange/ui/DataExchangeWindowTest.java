package hec.dataexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.dataexchange.ui.email.EmailNodeEditor;
import hec.dataexchange.ui.file.FileNodeEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the window as the program's start builds it; needs a display (xvfb-run).
 */
public class DataExchangeWindowTest {
	private DataExchangeWindow window;
	private JTree tree;

	private void open(String editor) {
		window = new DataExchangeWindow(editor);
		window.setVisible(true);
		tree = find(window, JTree.class).get(0);
	}

	@After
	public void close() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		window.dispose();
	}

	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	private TreePath path(int... indexes) {
		TreePath path = new TreePath(tree.getModel().getRoot());
		for (int index : indexes) {
			path = path.pathByAddingChild(((TreeNode) path.getLastPathComponent()).getChildAt(index));
		}
		return path;
	}

	private String labels(TreePath parent) {
		List<String> labels = new ArrayList<>();
		((TreeNode) parent.getLastPathComponent()).children().asIterator().forEachRemaining(n -> labels.add(n.toString()));
		return String.join(",", labels);
	}

	/** Right-clicks the node; returns the popup menu that shows, or null. */
	private JPopupMenu rightClick(TreePath path) {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		Rectangle bounds = tree.getPathBounds(path);
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
		assertEquals(path, tree.getSelectionPath());
		MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
		return shown.length == 0 ? null : (JPopupMenu) shown[0];
	}

	private void choose(TreePath path, String item) {
		JMenuItem menuItem = (JMenuItem) rightClick(path).getComponent(0);
		assertEquals(item, menuItem.getText());
		menuItem.doClick();
	}

	@Test
	public void topNodesFollowTheEditorArgument() {
		open(null);
		assertEquals("File,Email", labels(path()));
		close();
		open("post");
		assertEquals("File", labels(path()));
	}

	@Test
	public void selectingANodeShowsItsFactorysEditor() {
		open(null);
		tree.setSelectionPath(path(0));
		assertEquals(1, find(window, FileNodeEditor.class).size());
		tree.setSelectionPath(path(1));
		assertEquals(0, find(window, FileNodeEditor.class).size());
		assertTrue(find(window, EmailNodeEditor.class).get(0).isShowing());
	}

	@Test
	public void rightClickShowsTheFactorysPopupMenu() {
		open(null);
		assertNull(rightClick(path(0)));
		JPopupMenu menu = rightClick(path(1));
		assertEquals(1, menu.getComponentCount());
		assertEquals("New Email", ((JMenuItem) menu.getComponent(0)).getText());
	}

	@Test
	public void newEmailAddsAnEmailAndDeleteRemovesIt() {
		open(null);
		choose(path(1), "New Email");
		choose(path(1), "New Email");
		assertEquals("Email Instance,Email Instance", labels(path(1)));
		TreeNode second = (TreeNode) path(1, 1).getLastPathComponent();
		choose(path(1, 0), "Delete");
		assertEquals(1, tree.getModel().getChildCount(path(1).getLastPathComponent()));
		assertEquals(second, path(1, 0).getLastPathComponent());
		assertTrue(tree.isVisible(path(1, 0)));
	}
}
