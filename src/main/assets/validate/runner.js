// Runs the learner's Python tests in Pyodide. window.__tellera_run({code, tests, entry, timeoutMs})
// posts the TestResult[] JSON to window.TelleraBridge.onResult.
(function () {
  // Each test: fresh namespace, the code, then entry(*args) under a line-trace deadline. The
  // deadline is the whole run's (timeoutMs, the page budget TelleraRunner waits for), so tests
  // left after it are timeouts too.
  const HARNESS = `
import ast, json, sys, time

class _Timeout(BaseException):
    pass

def _test(code, entry, t, deadline, limit):
    r = {'name': t['name'], 'visible': t.get('visible', True), 'actual': None, 'expected': None, 'message': None}
    def trace(frame, event, arg):
        if time.monotonic() > deadline:
            raise _Timeout()
        return trace

    try:
        expected = ast.literal_eval(t['expected'])
        r['expected'] = repr(expected)
        ns = {'__name__': '__main__'}
        sys.settrace(trace)
        try:
            exec(compile(code, '<código>', 'exec'), ns)
            actual = ns[entry](*[eval(a, {}) for a in t.get('args', [])])
        finally:
            sys.settrace(None)
        r['actual'] = repr(actual)
        r['status'] = 'pass' if actual == expected else 'fail'
    except _Timeout:
        r['status'] = 'timeout'
        r['message'] = f'más de {round(limit * 1000)} ms'
    except BaseException as e:
        r['status'] = 'error'
        r['message'] = f'{type(e).__name__}: {e}'
    return r

def _tellera_run(req_json):
    req = json.loads(req_json)
    limit = req.get('timeoutMs', 3000) / 1000
    deadline = time.monotonic() + limit
    return json.dumps([_test(req['code'], req['entry'], t, deadline, limit) for t in req['tests']])
`;

  // Loaded once with the page; the first run waits for it.
  const ready = loadPyodide({ indexURL: new URL('pyodide/', location.href).href }).then((py) => {
    py.runPython(HARNESS);
    return py.globals.get('_tellera_run');
  });

  window.__tellera_run = (req) =>
    ready
      .then((run) => run(JSON.stringify(req)))
      .catch((e) => JSON.stringify(req.tests.map((t) => (
        { name: t.name, visible: t.visible, status: 'error', actual: null, expected: null, message: String(e) }))))
      .then((json) => window.TelleraBridge.onResult(json));
})();
