// Stand-in for the system WebView under Robolectric: the JavaScript side of ShadowNodeWebView.
// A browser-like window (a Node vm context) runs the page's scripts; the page and every file it
// loads (script src, fetch, dynamic import) come back from the Java side, i.e. from the WebView's
// WebViewClient.shouldInterceptRequest, as in a real WebView.
// Line protocol, one JSON object per line. stdin: {t:"load",url,ifaces:{name:[method]}},
// {t:"eval",id,script}, {t:"res",id,status,mime,body(base64)}. stdout: {t:"fetch",id,url},
// {t:"call",name,method,args}, {t:"evaluated",id,value}. Run with --experimental-vm-modules.
'use strict';
const vm = require('vm');
const readline = require('readline');

const send = (m) => process.stdout.write(JSON.stringify(m) + '\n');
const log = new console.Console(process.stderr); // stdout carries the protocol
const waiting = new Map();
// Node's web-platform globals (timers, URL, Response, crypto, ...), not its own process/Buffer.
const WEB_GLOBALS = Object.getOwnPropertyNames(globalThis).filter((k) =>
  !vm.runInNewContext(`${JSON.stringify(k)} in globalThis`) && !['global', 'process', 'Buffer', 'setImmediate', 'clearImmediate'].includes(k));
let seq = 0;
let win;
let ctx;

function request(url) {
  const id = ++seq;
  return new Promise((resolve) => {
    waiting.set(id, resolve);
    send({ t: 'fetch', id, url });
  });
}

async function text(url) {
  const r = await request(url);
  if (r.status !== 200) throw new Error(`${url}: HTTP ${r.status}`);
  return Buffer.from(r.body, 'base64').toString('utf8');
}

async function fetchInPage(input) {
  const url = new URL(input instanceof Request ? input.url : String(input), win.location.href).href;
  const r = await request(url);
  if (!r.status) throw new TypeError(`Failed to fetch ${url}`);
  return new Response(Buffer.from(r.body || '', 'base64'), { status: r.status, headers: { 'content-type': r.mime || '' } });
}

// import() from page code: the module is fetched like any other file and evaluated in the window.
async function importModule(url) {
  const m = new vm.SourceTextModule(await text(url), {
    context: ctx, identifier: url, importModuleDynamically: (spec) => importModule(new URL(spec, url).href),
  });
  await m.link(() => { throw new Error(`${url}: static imports are not supported`); });
  await m.evaluate();
  return m;
}

function runScript(code, url) {
  win.document.currentScript = { src: url };
  try {
    new vm.Script(code, { filename: url, importModuleDynamically: (spec) => importModule(new URL(spec, url).href) })
      .runInContext(ctx);
  } finally {
    win.document.currentScript = null;
  }
}

async function load(url, ifaces) {
  const store = new Map();
  win = {
    location: new URL(url),
    navigator: { userAgent: 'Mozilla/5.0 (Linux; Android) AppleWebKit/537.36 Chrome/120 Mobile Safari/537.36' },
    document: { currentScript: null, createElement: (tag) => ({ tagName: String(tag).toUpperCase() }) },
    sessionStorage: {
      getItem: (k) => (store.has(k) ? store.get(k) : null), setItem: (k, v) => store.set(k, String(v)), removeItem: (k) => store.delete(k),
    },
    console: log,
    fetch: fetchInPage,
  };
  const events = new EventTarget(); // the window's own events (load, unhandledrejection, ...)
  for (const k of ['addEventListener', 'removeEventListener', 'dispatchEvent']) win[k] = events[k].bind(events);
  for (const k of WEB_GLOBALS) win[k] ??= globalThis[k];
  // Objects given to addJavascriptInterface: each call goes to the Java object (no return value).
  for (const [name, methods] of Object.entries(ifaces)) {
    win[name] = Object.fromEntries(methods.map((method) => [method, (...args) => { send({ t: 'call', name, method, args }); }]));
  }
  ctx = vm.createContext(win);
  vm.runInContext('var window = globalThis, self = globalThis;', ctx);
  const html = await text(url);
  for (const [, attrs, body] of html.matchAll(/<script\b([^>]*)>([\s\S]*?)<\/script>/gi)) {
    const src = /\bsrc\s*=\s*["']([^"']+)["']/i.exec(attrs);
    const scriptUrl = src ? new URL(src[1], url).href : url;
    try {
      runScript(src ? await text(scriptUrl) : body, scriptUrl);
    } catch (e) {
      log.error(e); // as in a browser, a failing script does not stop the next one
    }
  }
  win.dispatchEvent(new Event('load'));
}

function evaluate(id, script) {
  let value = null;
  try {
    value = vm.runInContext(script, ctx, {
      importModuleDynamically: (spec) => importModule(new URL(spec, win.location.href).href),
    });
  } catch (e) {
    log.error(e);
  }
  let json = null;
  try { json = JSON.stringify(value); } catch (_) { /* not serialisable: null */ }
  send({ t: 'evaluated', id, value: json ?? 'null' });
}

// Page errors are logged, as a browser console would; they do not end the process.
process.on('uncaughtException', (e) => log.error(e));
process.on('unhandledRejection', (e) => log.error(e));

let ready = Promise.resolve();
readline.createInterface({ input: process.stdin, crlfDelay: Infinity })
  .on('line', (line) => {
    const m = JSON.parse(line);
    if (m.t === 'res') {
      waiting.get(m.id)(m);
      waiting.delete(m.id);
    } else if (m.t === 'load') {
      ready = ready.then(() => load(m.url, m.ifaces || {})).catch((e) => log.error(e));
    } else if (m.t === 'eval') {
      ready = ready.then(() => evaluate(m.id, m.script));
    }
  })
  .on('close', () => process.exit(0)); // the JVM side has gone
