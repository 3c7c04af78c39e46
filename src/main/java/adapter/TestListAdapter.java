package adapter;

import java.util.List;

import models.TestItem;

/** The tests of an order, by name. */
public class TestListAdapter extends TextRowAdapter<TestItem> {

    public TestListAdapter(List<TestItem> tests) {
        super(tests);
    }

    @Override
    CharSequence text(TestItem test) {
        return test.getTestName();
    }
}
