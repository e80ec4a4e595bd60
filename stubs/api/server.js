// Stand-in for the app's API server (what TelleraApi calls): a small in-memory replacement,
// seeded from seed.json beside this file. Node.js 20, built-ins only.
// Usage: node stubs/api/server.js [--port N] [--token-ttl SECONDS]
// Prints the URL it listens on (http://127.0.0.1:PORT/) as one line on stdout.
'use strict';
const http = require('node:http');
const crypto = require('node:crypto');
const fs = require('node:fs');
const path = require('node:path');

function option(name, fallback) {
  const i = process.argv.indexOf(name);
  return i < 0 ? fallback : Number(process.argv[i + 1]);
}
const PORT = option('--port', 8787);
const TOKEN_TTL_MS = option('--token-ttl', 900) * 1000;
const REFRESH_TTL_MS = 30 * 24 * 3600 * 1000;
if (!Number.isInteger(PORT) || PORT < 0 || !(TOKEN_TTL_MS > 0)) {
  console.error('usage: node server.js [--port N] [--token-ttl SECONDS]');
  process.exit(2);
}

// Same thresholds as the app's Ranks table; admins always get the top rank.
const RANKS = [
  ['bronce', 'Novato', 0], ['plata', 'Aprendiz', 100], ['platino', 'Programador', 350],
  ['diamante', 'Experto', 900], ['mithril', 'Arquitecto', 2200], ['maestro', 'Maestro Python', 5000],
];
function rankFor(u) {
  const [id, title] = u.role === 'admin' ? RANKS.at(-1) : RANKS.findLast((r) => u.xp >= r[2]);
  return { id, title };
}

const XP_PER_TEST = 10;
const BADGES = [
  ['Primer reto resuelto', (u) => u.solved.size >= 1],
  ['Racha de 3 días', (u) => streak(u) >= 3],
];

// Fixed-width ISO stamps, strictly increasing, so sync cursors never skip a change.
let lastStamp = 0;
function stamp() {
  lastStamp = Math.max(Date.now(), lastStamp + 1);
  return new Date(lastStamp).toISOString();
}
const day = (d) => d.toISOString().slice(0, 10);

// ---------- state ----------
const users = []; // index = id - 1
const accessTokens = new Map(); // token -> {uid, exp}
const refreshTokens = new Map();
const campaigns = new Map();
const exercises = new Map();

class HttpError extends Error {
  constructor(status, code, message) { super(message); this.status = status; this.code = code; }
}
const fail = (status, code, message) => { throw new HttpError(status, code, message); };

function hashPassword(password, salt) {
  return crypto.scryptSync(password, salt, 32);
}

function addUser(username, password, role) {
  const salt = crypto.randomBytes(16);
  const u = {
    id: users.length + 1, username, role, salt, hash: hashPassword(password, salt),
    xp: 0, days: new Set(), solved: new Set(), badges: [], passed: new Map(),
  };
  users.push(u);
  return u;
}

const userDto = (u) => ({ id: u.id, username: u.username, role: u.role });

function issueTokens(u) {
  const token = () => crypto.randomBytes(32).toString('base64url');
  const accessToken = token();
  const refreshToken = token();
  accessTokens.set(accessToken, { uid: u.id, exp: Date.now() + TOKEN_TTL_MS });
  refreshTokens.set(refreshToken, { uid: u.id, exp: Date.now() + REFRESH_TTL_MS });
  return { accessToken, refreshToken };
}

// The token's user, or null when unknown or expired (expired ones are dropped).
function tokenUser(map, token) {
  const entry = map.get(token);
  if (entry && entry.exp > Date.now()) return users[entry.uid - 1];
  map.delete(token);
  return null;
}

// Consecutive UTC days with an attempt, ending today.
function streak(u) {
  let n = 0;
  for (const d = new Date(); u.days.has(day(d)); d.setUTCDate(d.getUTCDate() - 1)) n++;
  return n;
}

// Checks an ExerciseDto body and returns it with defaults filled in.
function toExercise(b) {
  const check = (ok, field) => { if (!ok) fail(400, 'VALIDATION_FAILED', `Campo ausente o inválido: ${field}`); };
  check(b && typeof b === 'object', 'body');
  for (const k of ['id', 'campaign', 'level', 'title', 'statement']) check(typeof b[k] === 'string' && b[k].trim(), k);
  check(Number.isInteger(b.order), 'order');
  check(typeof b.stubs?.python === 'string', 'stubs.python');
  check(Array.isArray(b.tests) && b.tests.length > 0 &&
    b.tests.every((t) => typeof t?.name === 'string' && typeof t.expected === 'string'), 'tests');
  return {
    id: b.id, campaign: b.campaign, level: b.level, order: b.order, title: b.title,
    difficulty: b.difficulty ?? 1, statement: b.statement, examples: b.examples ?? [],
    stubs: { python: b.stubs.python },
    tests: b.tests.map((t) => ({ name: t.name, args: t.args ?? [], expected: t.expected, visible: t.visible ?? true })),
    hints: b.hints ?? [], concepts: b.concepts ?? [], published: false, version: b.version ?? 0,
    lockedLines: b.lockedLines ?? [], updated_at: stamp(),
  };
}

function createExercise(body) {
  const ex = toExercise(body);
  if (exercises.has(ex.id)) fail(409, 'CONFLICT', `Ya existe un ejercicio con id ${ex.id}`);
  exercises.set(ex.id, ex);
  return ex;
}

// Publishes an exercise and adds its level to its campaign (created if missing).
function publishExercise(id) {
  const ex = exercises.get(id) ?? fail(404, 'NOT_FOUND', `No existe el ejercicio ${id}`);
  const t = stamp();
  Object.assign(ex, { published: true, version: ex.version + 1, updated_at: t });
  let camp = campaigns.get(ex.campaign);
  if (!camp) {
    camp = { id: ex.campaign, title: ex.campaign, description: '', levels: [], updated_at: t };
    campaigns.set(camp.id, camp);
  }
  if (!camp.levels.includes(ex.level)) camp.levels.push(ex.level);
  camp.updated_at = t;
  return ex;
}

// ---------- handlers ----------
function register({ body }) {
  const { username, password } = body;
  if (typeof username !== 'string' || typeof password !== 'string' || username.trim().length < 3 || password.length < 8) {
    fail(400, 'VALIDATION_FAILED', 'Usuario mínimo 3 caracteres, contraseña mínimo 8');
  }
  if (users.some((u) => u.username === username)) fail(409, 'CONFLICT', 'Ese usuario ya existe');
  return { user: userDto(addUser(username, password, 'student')) };
}

function login({ body }) {
  const u = users.find((x) => x.username === body.username);
  const ok = u && typeof body.password === 'string' &&
    crypto.timingSafeEqual(u.hash, hashPassword(body.password, u.salt));
  if (!ok) fail(401, 'INVALID_CREDENTIALS', 'Usuario o contraseña incorrectos');
  return { ...issueTokens(u), user: userDto(u) };
}

function refresh({ body }) {
  const u = tokenUser(refreshTokens, body.refreshToken);
  if (!u) fail(401, 'UNAUTHORIZED', 'Refresh token inválido o caducado');
  refreshTokens.delete(body.refreshToken);
  return issueTokens(u);
}

function sync({ query }) {
  const since = query.get('since');
  const changed = (x) => since === null || x.updated_at > since;
  return {
    campaigns: [...campaigns.values()].filter(changed),
    exercises: [...exercises.values()].filter((e) => e.published && changed(e)),
  };
}

function attempt({ body, user: u }) {
  if (typeof body.exerciseId !== 'string' || !Number.isInteger(body.testsPassed) || !Number.isInteger(body.totalTests)) {
    fail(400, 'VALIDATION_FAILED', 'Faltan exerciseId, testsPassed o totalTests');
  }
  const ex = exercises.get(body.exerciseId) ?? fail(404, 'NOT_FOUND', `No existe el ejercicio ${body.exerciseId}`);
  // XP for tests newly passed: by name when given, else by count above the previous best.
  const prev = u.passed.get(ex.id) ?? { names: new Set(), best: 0 };
  const known = () => Math.max(prev.best, prev.names.size);
  const before = known();
  if (Array.isArray(body.passedTests)) {
    const names = new Set(ex.tests.map((t) => t.name));
    body.passedTests.filter((n) => names.has(n)).forEach((n) => prev.names.add(n));
  } else {
    prev.best = Math.max(prev.best, Math.min(body.testsPassed, ex.tests.length));
  }
  u.passed.set(ex.id, prev);
  const xpAwarded = (known() - before) * XP_PER_TEST;
  u.xp += xpAwarded;
  if (body.totalTests > 0 && body.testsPassed === body.totalTests) u.solved.add(ex.id);
  u.days.add(day(new Date()));
  const newBadges = BADGES.filter(([name, rule]) => !u.badges.includes(name) && rule(u)).map(([name]) => name);
  u.badges.push(...newBadges);
  return { xpAwarded, streakDays: streak(u), newBadges, totalXp: u.xp };
}

function progress({ user: u }) {
  return { xp: u.xp, streakDays: streak(u), badges: u.badges, solvedExerciseIds: [...u.solved], rank: rankFor(u) };
}

function leaderboard({ query, user }) {
  const limit = Math.min(Math.max(parseInt(query.get('limit'), 10) || 50, 1), 100);
  const sorted = [...users].sort((a, b) => b.xp - a.xp || a.id - b.id);
  return {
    entries: sorted.slice(0, limit).map((u) => ({ username: u.username, xp: u.xp, rank: rankFor(u) })),
    me: { rank: sorted.indexOf(user) + 1, xp: user.xp },
  };
}

function requireAdmin(u) {
  if (u.role !== 'admin') fail(403, 'FORBIDDEN', 'Solo un administrador puede hacer esto');
}

// [method, path pattern, needs bearer, handler]
const ROUTES = [
  ['POST', /^auth\/register$/, false, register],
  ['POST', /^auth\/login$/, false, login],
  ['POST', /^auth\/refresh$/, false, refresh],
  ['GET', /^sync$/, false, sync],
  ['POST', /^attempts$/, true, attempt],
  ['GET', /^me\/progress$/, true, progress],
  ['GET', /^leaderboard$/, true, leaderboard],
  ['POST', /^exercises$/, true, ({ body, user }) => (requireAdmin(user), createExercise(body))],
  ['POST', /^exercises\/([^/]+)\/publish$/, true,
    ({ params, user }) => (requireAdmin(user), publishExercise(decodeURIComponent(params[1])))],
];

function readJson(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('error', reject);
    req.on('end', () => {
      const text = Buffer.concat(chunks).toString('utf8');
      try {
        resolve(text.trim() ? JSON.parse(text) : {});
      } catch {
        reject(new HttpError(400, 'VALIDATION_FAILED', 'JSON inválido'));
      }
    });
  });
}

async function handle(req) {
  const url = new URL(req.url, 'http://127.0.0.1');
  const route = url.pathname.replace(/^\/+|\/+$/g, '');
  for (const [method, pattern, needsBearer, handler] of ROUTES) {
    const params = route.match(pattern);
    if (!params || req.method !== method) continue;
    let user = null;
    if (needsBearer) {
      const auth = req.headers.authorization ?? '';
      user = auth.startsWith('Bearer ') ? tokenUser(accessTokens, auth.slice(7)) : null;
      if (!user) fail(401, 'UNAUTHORIZED', 'Sesión no válida o caducada');
    }
    const body = method === 'POST' ? await readJson(req) : {};
    return handler({ body: body ?? {}, user, query: url.searchParams, params });
  }
  fail(404, 'NOT_FOUND', `Ruta desconocida: ${req.method} /${route}`);
}

function send(res, status, payload) {
  const data = JSON.stringify(payload);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(data) });
  res.end(data);
}

// ---------- seed and start ----------
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
for (const u of seed.users) addUser(u.username, u.password, u.role);
for (const c of seed.campaigns) {
  campaigns.set(c.id, { id: c.id, title: c.title, description: c.description ?? '', levels: [...c.levels], updated_at: stamp() });
}
for (const e of seed.exercises) publishExercise(createExercise(e).id);

const server = http.createServer((req, res) => {
  handle(req).then(
    (payload) => send(res, 200, payload),
    (err) => {
      if (!(err instanceof HttpError)) console.error(err);
      const e = err instanceof HttpError ? err : new HttpError(500, 'INTERNAL', 'Error interno');
      send(res, e.status, { error: { code: e.code, message: e.message } });
    },
  );
});
server.listen(PORT, '127.0.0.1', () => console.log(`http://127.0.0.1:${server.address().port}/`));
